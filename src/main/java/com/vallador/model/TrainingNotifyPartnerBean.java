package com.vallador.model;

import java.io.Serializable;

public class TrainingNotifyPartnerBean implements Serializable {

    public static class DataBean implements Serializable {
        public int type;
        public String firstLetter;
        private String studentId;
        private String studentName;
        private String studentImg;
        private boolean hasChecked;

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStudentImg() {
            return studentImg;
        }

        public void setStudentImg(String studentImg) {
            this.studentImg = studentImg;
        }

        public boolean isHasChecked() {
            return hasChecked;
        }

        public void setHasChecked(boolean hasChecked) {
            this.hasChecked = hasChecked;
        }
    }
}
