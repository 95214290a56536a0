/*
 * Plain data holder for a training section: an id and name, the UserPosition and UserPositionGroup
 * it is tied to, its list of TrainingStage objects and a removal flag. Each TrainingStage also
 * holds a TrainingSection, and setting either side does not update the other.
 */
package com.drarero.befree_social.entities.pojo;

import java.util.List;

public class TrainingSection {

    private Long id;

    private String name;

    private UserPosition userPosition;

    private UserPositionGroup userPositionGroup;

    private List<TrainingStage> trainingStages;

    private Boolean isCanBeRemoved;

    public TrainingSection() {
    }

    public TrainingSection(Long id, String name, UserPosition userPosition, UserPositionGroup userPositionGroup, List<TrainingStage> trainingStages, Boolean isCanBeRemoved) {
        this.id = id;
        this.name = name;
        this.userPosition = userPosition;
        this.userPositionGroup = userPositionGroup;
        this.trainingStages = trainingStages;
        this.isCanBeRemoved = isCanBeRemoved;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserPosition getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(UserPosition userPosition) {
        this.userPosition = userPosition;
    }

    public UserPositionGroup getUserPositionGroup() {
        return userPositionGroup;
    }

    public void setUserPositionGroup(UserPositionGroup userPositionGroup) {
        this.userPositionGroup = userPositionGroup;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this section.
     */
    public List<TrainingStage> getTrainingStages() {
        return trainingStages;
    }

    public void setTrainingStages(List<TrainingStage> trainingStages) {
        this.trainingStages = trainingStages;
    }

    /**
     * Boxed, so it is null after the no-argument constructor until the setter or the full
     * constructor supplies a value.
     */
    public Boolean isCanBeRemoved() {
        return isCanBeRemoved;
    }

    /**
     * Takes a primitive boolean, so this setter can never put null back.
     */
    public void setCanBeRemoved(boolean canBeRemoved) {
        isCanBeRemoved = canBeRemoved;
    }
}
