/*
 * Search result payload read by field name, the class being its own BaseResponse data type; it
 * adds a total hit count to the page fields.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.TrainingContentSearch;

import java.util.List;

/**
 * Page of training content found by a search; getData() holds it.
 */
public class TrainingContentSearchResponse extends BaseResponse<TrainingContentSearchResponse> {
    private Integer page;
    /**
     * Counts hits across all pages, while elements holds only this page.
     */
    private Integer totalElements;
    private Integer totalPages;
    private List<TrainingContentSearch> elements;

    public Integer getPage() {
        return page;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public List<TrainingContentSearch> getElements() {
        return elements;
    }
}
