/*
 * Plain data holder for one training stage: its id, name and order, the TrainingSection it sits
 * in, its content items, the position groups it applies to, its questions and a question count.
 * Accessors only store and return fields, and lists are kept exactly as the caller passed them,
 * not copied.
 */
package com.drarero.befree_social.entities.pojo;

import java.util.List;

public class TrainingStage {
    
    private Long id;
    private String name;
    /**
     * Boxed, so null is possible; nothing in this class sorts stages by it.
     */
    private Integer order;
    private TrainingSection trainingSection;

    /**
     * Each TrainingContentSearch can hold a stage and section of its own, which this class does
     * not compare with itself.
     */
    private List<TrainingContentSearch> trainingContent;

    private List<UserPositionGroup> userPositionGroup;

    private List<TrainingQuestion> trainingQuestion;

    /**
     * Stored on its own and not computed from trainingQuestion, so it can differ from that list's
     * size, for example a count of 5 with a null list.
     */
    private Integer countQuestions;
    

    public TrainingStage() {
    }

    public TrainingStage(Long id, String name, Integer order, TrainingSection trainingSection, List<TrainingContentSearch> trainingContent, List<UserPositionGroup> userPositionGroup, List<TrainingQuestion> trainingQuestion, Integer countQuestions) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.trainingSection = trainingSection;
        this.trainingContent = trainingContent;
        this.userPositionGroup = userPositionGroup;
        this.trainingQuestion = trainingQuestion;
        this.countQuestions = countQuestions;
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

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public TrainingSection getTrainingSection() {
        return trainingSection;
    }

    public void setTrainingSection(TrainingSection trainingSection) {
        this.trainingSection = trainingSection;
    }

    /**
     * Returns the stored list, so the caller can change this stage's content in place.
     */
    public List<TrainingContentSearch> getTrainingContent() {
        return trainingContent;
    }

    public void setTrainingContent(List<TrainingContentSearch> trainingContent) {
        this.trainingContent = trainingContent;
    }

    public List<UserPositionGroup> getUserPositionGroup() {
        return userPositionGroup;
    }

    public void setUserPositionGroup(List<UserPositionGroup> userPositionGroup) {
        this.userPositionGroup = userPositionGroup;
    }

    public List<TrainingQuestion> getTrainingQuestion() {
        return trainingQuestion;
    }

    public void setTrainingQuestion(List<TrainingQuestion> trainingQuestion) {
        this.trainingQuestion = trainingQuestion;
    }

    public Integer getCountQuestions() {
        return countQuestions;
    }

    public void setCountQuestions(Integer countQuestions) {
        this.countQuestions = countQuestions;
    }
}
