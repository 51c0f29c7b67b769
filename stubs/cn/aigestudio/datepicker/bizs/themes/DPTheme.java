// Stand-in for DatePicker (cn.aigestudio.datepicker): the base of a date picker colour theme.
package cn.aigestudio.datepicker.bizs.themes;

public abstract class DPTheme {
}
