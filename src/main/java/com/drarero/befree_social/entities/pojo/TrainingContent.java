package com.drarero.befree_social.entities.pojo;

/**
 * One item of a training stage: a file, or a video whose code is its video id. contentType is
 * "File" or "Video".
 */
public class TrainingContent {

    private Long id;

    private String name;

    private String code;

    private Integer order;

    private File file;

    private String contentType;

    public TrainingContent() {
    }

    public TrainingContent(Long id, String name, String code, Integer order, File file,
                           String contentType) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.order = order;
        this.file = file;
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public File getFile() {
        return file;
    }

    /**
     * Returns contentType.
     */
    public String getType() {
        return contentType;
    }
}
