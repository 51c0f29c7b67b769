/*
 * Wraps a list of ListBean entries, each pairing an id with a city name. The outer list is null
 * until setList runs, so readers must check it before iterating.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InterviewCityBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * One city entry: id and city are separate strings with nothing enforcing a link between them.
     */
    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String city;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }
}
