package com.bluetooth.bluetoothdemo;

/**
 * Every field below is a static final int set from a literal, so it is a compile-time constant.
 * That lets it be used in annotation values and switch case labels. It also means javac copies the
 * number into each class that reads it. After any value here changes, every class that uses it
 * must be recompiled, or it keeps the old number.
 */
public final class R2 {
	
	
	  /**
	   * Covers 1815 to 1886, which is 72 entries, one per line. Names are in ascending order, and
	   * each value is one more than the one above. Putting a name in the middle of this order
	   * would break the numbering of every entry after it, unless the values are left out of
	   * order.
	   */
	  public static final class layout {
		    /**
		     * The first layout value is one past the last entry of integer, 1814. A changed
		     * starting point here would have to be carried through all of the next 216 numbers in
		     * layout and string, or it would collide with them.
		     */
		    public static final int abc_action_bar_title_item = 1815;
		    public static final int abc_action_bar_up_container = 1816;
		    public static final int abc_action_menu_item_layout = 1817;
		    public static final int abc_action_menu_layout = 1818;
		    public static final int abc_action_mode_bar = 1819;
		    public static final int abc_action_mode_close_item_material = 1820;
		    public static final int abc_activity_chooser_view = 1821;
		    public static final int abc_activity_chooser_view_list_item = 1822;
		    public static final int abc_alert_dialog_button_bar_material = 1823;
		    public static final int abc_alert_dialog_material = 1824;
		    public static final int abc_alert_dialog_title_material = 1825;
		    public static final int abc_cascading_menu_item_layout = 1826;
		    public static final int abc_dialog_title_material = 1827;
		    public static final int abc_expanded_menu_layout = 1828;
		    public static final int abc_list_menu_item_checkbox = 1829;
		    public static final int abc_list_menu_item_icon = 1830;
		    public static final int abc_list_menu_item_layout = 1831;
		    public static final int abc_list_menu_item_radio = 1832;
		    public static final int abc_popup_menu_header_item_layout = 1833;
		    public static final int abc_popup_menu_item_layout = 1834;
		    public static final int abc_screen_content_include = 1835;
		    public static final int abc_screen_simple = 1836;
		    public static final int abc_screen_simple_overlay_action_mode = 1837;
		    public static final int abc_screen_toolbar = 1838;
		    public static final int abc_search_dropdown_item_icons_2line = 1839;
		    public static final int abc_search_view = 1840;
		    public static final int abc_select_dialog_material = 1841;
		    public static final int abc_tooltip = 1842;
		    public static final int activity_main = 1843;
		    public static final int bluetooth_connect_frag = 1844;
		    public static final int bluetooth_launch_frag = 1845;
		    public static final int bluetooth_scan_frag = 1846;
		    public static final int calendar_month_grid_layout = 1847;
		    public static final int calendar_square_cell_layout = 1848;
		    public static final int custom_dialog = 1849;
		    public static final int empty_act = 1850;
		    public static final int item_easy_caledar = 1851;
		    public static final int main_female_act = 1852;
		    public static final int main_female_calendar_frag = 1853;
		    public static final int main_female_fire_frag = 1854;
		    public static final int main_female_healthy_frag = 1855;
		    public static final int main_female_sleep_frag = 1856;
		    public static final int main_female_sport_frag = 1857;
		    public static final int main_male_sleep_frag = 1858;
		    public static final int main_male_sport_frag = 1859;
		    public static final int notification_action = 1860;
		    public static final int notification_action_tombstone = 1861;
		    public static final int notification_template_custom_big = 1862;
		    public static final int notification_template_icon_group = 1863;
		    public static final int notification_template_part_chronometer = 1864;
		    public static final int notification_template_part_time = 1865;
		    public static final int pop_grid = 1866;
		    public static final int pop_grid_habit = 1867;
		    public static final int pop_setstep = 1868;
		    public static final int pop_sex = 1869;
		    public static final int select_dialog_item_material = 1870;
		    public static final int select_dialog_multichoice_material = 1871;
		    public static final int select_dialog_singlechoice_material = 1872;
		    public static final int setting_ring_act = 1873;
		    public static final int statistics_female_act = 1874;
		    public static final int statistics_female_sleep_frag = 1875;
		    public static final int statistics_female_sport_frag = 1876;
		    public static final int statistics_male_act = 1877;
		    public static final int statistics_male_sleep_frag = 1878;
		    public static final int statistics_male_sport_frag = 1879;
		    public static final int support_simple_spinner_dropdown_item = 1880;
		    public static final int warman_head = 1881;
		    public static final int warman_images = 1882;
		    public static final int zy_fenxi = 1883;
		    public static final int zy_healthrecord = 1884;
		    public static final int zy_pingfen = 1885;
		    public static final int zy_rejiu = 1886;
		  }

		  /**
		   * Covers 1887 to 2030, which is 144 entries, and starts one past the last layout value.
		   * Names are sorted by character code, not by letter ignoring case. That is why the
		   * capitalised names come before every lowercase name.
		   */
		  public static final class string {
		    /**
		     * Stays at the top because uppercase letters sort before lowercase ones. Moving it
		     * into plain alphabetical order would break the value order of this block.
		     */
		    public static final int OK = 1887;
		    public static final int SleepTime = 1888;
		    public static final int abc_action_bar_home_description = 1889;
		    public static final int abc_action_bar_up_description = 1890;
		    public static final int abc_action_menu_overflow_description = 1891;
		    public static final int abc_action_mode_done = 1892;
		    public static final int abc_activity_chooser_view_see_all = 1893;
		    public static final int abc_activitychooserview_choose_application = 1894;
		    public static final int abc_capital_off = 1895;
		    public static final int abc_capital_on = 1896;
		    public static final int abc_font_family_body_1_material = 1897;
		    public static final int abc_font_family_body_2_material = 1898;
		    public static final int abc_font_family_button_material = 1899;
		    public static final int abc_font_family_caption_material = 1900;
		    public static final int abc_font_family_display_1_material = 1901;
		    public static final int abc_font_family_display_2_material = 1902;
		    public static final int abc_font_family_display_3_material = 1903;
		    public static final int abc_font_family_display_4_material = 1904;
		    public static final int abc_font_family_headline_material = 1905;
		    public static final int abc_font_family_menu_material = 1906;
		    public static final int abc_font_family_subhead_material = 1907;
		    public static final int abc_font_family_title_material = 1908;
		    public static final int abc_menu_alt_shortcut_label = 1909;
		    public static final int abc_menu_ctrl_shortcut_label = 1910;
		    public static final int abc_menu_delete_shortcut_label = 1911;
		    public static final int abc_menu_enter_shortcut_label = 1912;
		    public static final int abc_menu_function_shortcut_label = 1913;
		    public static final int abc_menu_meta_shortcut_label = 1914;
		    public static final int abc_menu_shift_shortcut_label = 1915;
		    public static final int abc_menu_space_shortcut_label = 1916;
		    public static final int abc_menu_sym_shortcut_label = 1917;
		    public static final int abc_prepend_shortcut_label = 1918;
		    public static final int abc_search_hint = 1919;
		    public static final int abc_searchview_description_clear = 1920;
		    public static final int abc_searchview_description_query = 1921;
		    public static final int abc_searchview_description_search = 1922;
		    public static final int abc_searchview_description_submit = 1923;
		    public static final int abc_searchview_description_voice = 1924;
		    public static final int abc_shareactionprovider_share_with = 1925;
		    public static final int abc_shareactionprovider_share_with_application = 1926;
		    public static final int abc_toolbar_collapse_description = 1927;
		    public static final int after_today = 1928;
		    public static final int app_name = 1929;
		    public static final int back_today = 1930;
		    public static final int batteryA = 1931;
		    public static final int bedTime = 1932;
		    public static final int calendar = 1933;
		    public static final int calendar_uncomfortable = 1934;
		    public static final int clear = 1935;
		    public static final int comfort = 1936;
		    public static final int day = 1937;
		    public static final int deepSleepTime = 1938;
		    public static final int device_name = 1939;
		    public static final int device_unbind = 1940;
		    public static final int device_update = 1941;
		    public static final int device_version = 1942;
		    public static final int dialog_login_message = 1943;
		    public static final int dialog_login_tittle = 1944;
		    public static final int distanceUnit = 1945;
		    public static final int dysmenorrhea = 1946;
		    public static final int easy = 1947;
		    public static final int energyUnit = 1948;
		    public static final int fenxi_benci = 1949;
		    public static final int fenxi_chengdu = 1950;
		    public static final int fenxi_faxian = 1951;
		    public static final int fenxi_healthfx = 1952;
		    public static final int fenxi_liuliang = 1953;
		    public static final int fenxi_pingfen = 1954;
		    public static final int fenxi_report = 1955;
		    public static final int fenxi_zhidao = 1956;
		    public static final int fenxi_zhouqi = 1957;
		    public static final int forecast = 1958;
		    public static final int friday = 1959;
		    public static final int health_dno = 1960;
		    public static final int health_dyes = 1961;
		    public static final int health_dymcom = 1962;
		    public static final int health_dymgo = 1963;
		    public static final int health_fenxi = 1964;
		    public static final int health_jilu = 1965;
		    public static final int health_liuliang = 1966;
		    public static final int health_recored = 1967;
		    public static final int healthy_sport_activityTime = 1968;
		    public static final int healthy_sport_distance = 1969;
		    public static final int healthy_sport_energy = 1970;
		    public static final int healthy_sport_step = 1971;
		    public static final int launch_rule = 1972;
		    public static final int launch_rule_tittle = 1973;
		    public static final int launch_skip = 1974;
		    public static final int lightSleepTime = 1975;
		    public static final int lowBattery = 1976;
		    public static final int mac = 1977;
		    public static final int main_fire = 1978;
		    public static final int main_healthy = 1979;
		    public static final int main_my = 1980;
		    public static final int menstrual = 1981;
		    public static final int menstrual_name = 1982;
		    public static final int minute = 1983;
		    public static final int monday = 1984;
		    public static final int month = 1985;
		    public static final int noFolk = 1986;
		    public static final int pop_habits = 1987;
		    public static final int pop_set_step_tittle = 1988;
		    public static final int pop_sex_tittle = 1989;
		    public static final int push_finish = 1990;
		    public static final int rejiu_bbd = 1991;
		    public static final int rejiu_bbd2 = 1992;
		    public static final int rejiu_nnd = 1993;
		    public static final int rejiu_nnd2 = 1994;
		    public static final int rejiu_title = 1995;
		    public static final int remaining = 1996;
		    public static final int safe = 1997;
		    public static final int saturday = 1998;
		    public static final int scan_connect = 1999;
		    public static final int scan_device = 2000;
		    public static final int scan_no = 2001;
		    public static final int scan_scan = 2002;
		    public static final int scan_stop = 2003;
		    public static final int search_menu_title = 2004;
		    public static final int shit = 2005;
		    public static final int sleep = 2006;
		    public static final int sleepQuality = 2007;
		    public static final int sleep_good = 2008;
		    public static final int sport = 2009;
		    public static final int status_bar_notification_info_overflow = 2010;
		    public static final int stepUnit = 2011;
		    public static final int sunday = 2012;
		    public static final int synchronization = 2013;
		    public static final int synchronization_finish = 2014;
		    public static final int target_step = 2015;
		    public static final int text_noRing = 2016;
		    public static final int thursday = 2017;
		    public static final int timeUnit = 2018;
		    public static final int tips_highTemp = 2019;
		    public static final int tittle_tips = 2020;
		    public static final int toast_exit = 2021;
		    public static final int tuesday = 2022;
		    public static final int uncomfortable = 2023;
		    public static final int wakeUp = 2024;
		    public static final int warman = 2025;
		    public static final int warning_disconnect = 2026;
		    public static final int warning_update = 2027;
		    public static final int wednesday = 2028;
		    public static final int week = 2029;
		    /**
		     * This is the highest value in the file. Anything added after it should start at 2031
		     * so it stays clear of the whole run.
		     */
		    public static final int yesterday_sleep = 2030;
		  }
		  
		  /**
		   * Numerically this block comes first, 1810 to 1814, even though it is written last. Its
		   * five entries end right where layout begins at 1815.
		   */
		  public static final class integer {
			    /**
			     * The values here are just numbers used as keys, not the settings they name. Do
			     * not read 1810 as a duration.
			     */
			    public static final int abc_config_activityDefaultDur = 1810;
			    public static final int abc_config_activityShortDur = 1811;
			    public static final int cancel_button_image_alpha = 1812;
			    public static final int config_tooltipAnimTime = 1813;
			    public static final int status_bar_notification_info_maxnum = 1814;
			  }
}
