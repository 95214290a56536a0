/*
 * Training content record that also carries a TrainingSection and a TrainingStage alongside the
 * fields inherited from TrainingContent, so a stage and its content can point at each other.
 */
package com.drarero.befree_social.entities.pojo;

public class TrainingContentSearch extends TrainingContent {


    private TrainingSection trainingSection;

    private TrainingStage trainingStage;

    public TrainingContentSearch() {
    }

    /**
     * The first six arguments go to TrainingContent in the same order; the section and stage are
     * stored as given.
     */
    public TrainingContentSearch(Long id, String name, String code, Integer order, File file, String contentType, TrainingSection trainingSection, TrainingStage trainingStage) {
        super(id, name, code, order, file, contentType);
        this.trainingSection = trainingSection;
        this.trainingStage = trainingStage;
    }

    public TrainingSection getTrainingSection() {
        return trainingSection;
    }

    public void setTrainingSection(TrainingSection trainingSection) {
        this.trainingSection = trainingSection;
    }

    public TrainingStage getTrainingStage() {
        return trainingStage;
    }

    public void setTrainingStage(TrainingStage trainingStage) {
        this.trainingStage = trainingStage;
    }
}
