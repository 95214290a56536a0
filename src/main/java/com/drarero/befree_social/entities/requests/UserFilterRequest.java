package com.drarero.befree_social.entities.requests;

/**
 * Filter of the user search, sent as query parameters; a null field is left out of the request.
 */
public class UserFilterRequest {
    private Long department;
    private String name;
    private String surname;

    public UserFilterRequest() {
    }

    public Long getDepartment() {
        return department;
    }

    public void setDepartment(Long department) {
        this.department = department;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
