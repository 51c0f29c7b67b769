// Stand-in for DatePicker (cn.aigestudio.datepicker): how many dates the picker lets the user pick.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
