/*
 * Gson maps the reply's data object into Data, which wraps an AnswerData. The text is therefore
 * reached as getData().getAnswer().getAnswer(), and any level may be null when the reply lacks it.
 */
package com.pelmenex.my_module.feedback.network.response;

import com.pelmenex.data_link.network.RetCode;

/**
 * The answer to one question.
 */
public class AnswerCode extends RetCode {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private AnswerData answer;

        public AnswerData getAnswer() {
            return answer;
        }
    }

    public static class AnswerData {
        private long questionId;
        private String question;
        private String answer;

        public long getQuestionId() {
            return questionId;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
