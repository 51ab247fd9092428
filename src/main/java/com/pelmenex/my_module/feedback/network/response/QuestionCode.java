/*
 * data is null when the reply carries no list, which the question screen treats as empty. Each
 * Question's id is what getAnswerRepo takes as questionId.
 */
package com.pelmenex.my_module.feedback.network.response;

import com.pelmenex.data_link.network.RetCode;

import java.util.List;

/**
 * The questions a user has asked.
 */
public class QuestionCode extends RetCode {
    private List<Question> data;

    public List<Question> getData() {
        return data;
    }

    public static class Question {
        private long id;
        private String question;
        private int type;

        public long getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public int getType() {
            return type;
        }
    }
}
