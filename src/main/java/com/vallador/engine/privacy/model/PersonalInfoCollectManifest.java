/*
 * Data model for the privacy manifest as the server delivers it: a manifest holds categories, and
 * each category holds info items. The public fields are filled straight from the response.
 */
package com.vallador.engine.privacy.model;

import java.util.List;

public class PersonalInfoCollectManifest {

    public int listType;
    public List<InfoCategory> categoryList;

    public static class InfoCategory {
        public String categoryName;
        public int sort;
        public int isSensitive;
        public List<InfoItem> infoItemList;

        /**
         * Only the value 1 counts as sensitive; 0, the int default for a missing field, or any
         * other number does not.
         */
        public boolean isSensitiveCategory() {
            return isSensitive == 1;
        }
    }

    public static class InfoItem {
        public String infoName;
        public String scenario;
        public String collectContent;
        public String collectMethod;
        public String retainPeriod;
        public String purpose;
        public String collectStatus;
        public int sort;
    }
}
