/*
 * Package-private holder of one untyped Object field, with no accessors.
 */
package com.drarero.befree_social.entities.pojo;

class TrainingQuestion {

    private Object object;

    public TrainingQuestion() {
    }

}
