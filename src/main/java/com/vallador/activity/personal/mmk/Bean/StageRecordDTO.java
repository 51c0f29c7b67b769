/*
 * Serializable holder of a stage label and its PostpartumLactationEntity records; the list is
 * stored and returned as given, without copying, and both fields are null until set.
 */
package com.vallador.activity.personal.mmk.Bean;

import java.util.List;

public class StageRecordDTO extends MessageDTO {

    private String stage;
    private List<PostpartumLactationEntity> list;

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public List<PostpartumLactationEntity> getList() {
        return list;
    }

    public void setList(List<PostpartumLactationEntity> list) {
        this.list = list;
    }
}
