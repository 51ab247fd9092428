/*
 * Posted as the JSON body of postOneQuestion. Gson writes each field under its own name, so
 * renaming a field changes what the server receives.
 */
package com.pelmenex.my_module.feedback.network.request;

/**
 * A new question for the feedback service.
 */
public class AddFeedbackQuestionSend {
    private long uid;
    private int type;
    private String question;
    private String email;
    private String language;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
