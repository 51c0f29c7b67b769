/*
 * Holds student rows for a partner notification list, with ordering by first letter. The outer
 * class has no fields; DataBean rows carry a student's id, name, image and a checked flag, plus
 * public type and firstLetter fields set directly. Ordering is done by compareTo on firstLetter
 * alone, so rows sharing a letter compare equal.
 */
package com.vallador.model;

import com.melvetix.utils.comparator.IComparator;

import java.io.Serializable;

public class TrainingNotifyPartnerBean implements Serializable {

    /**
     * Implements IComparator from an outside package; the ordering it needs comes only from
     * compareTo below.
     */
    public static class DataBean implements Serializable, IComparator<DataBean> {
        /**
         * Public fields with no accessors, written directly by callers; firstLetter defaults to
         * the char 0 when never set.
         */
        public int type;
        public char firstLetter;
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

        /**
         * Orders rows by first letter, so that rows of one letter sit together.
         */
        @Override
        public int compareTo(DataBean another) {
            // Compares raw char codes, so 'B' (66) sorts before 'a' (97); no case folding is done.
            if (firstLetter > another.firstLetter)
                return 1;
            if (firstLetter == another.firstLetter)
                return 0;
            return -1;
        }
    }
}
