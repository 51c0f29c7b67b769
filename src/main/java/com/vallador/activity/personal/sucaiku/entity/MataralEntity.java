/*
 * Gson-mapped model: a list of tag groups, each holding a group name and a list of tag names.
 */
package com.vallador.activity.personal.sucaiku.entity;

import java.util.ArrayList;

public class MataralEntity {


    public ArrayList<TagsEntity> allTagsList;

    public class TagsEntity{
        public String tagsName;
        public ArrayList<TagInfo> tagInfoList;

        public class TagInfo{
            public String tagName;
        }
    }

}
