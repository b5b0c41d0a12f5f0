/*
 * Groups one home-page module: a name, a type string, its HomePageModulesInfoBean settings and a
 * list of HomePageModulesDataBean entries, each kept in a private field with a getter and a
 * setter.
 */
package com.ixrilio.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {
    private String module_name;
    private String module_type;
    /**
     * Neither field has an initializer, so module_info and module_data are null until their
     * setters run, and callers must check for that.
     */
    private HomePageModulesInfoBean module_info;
    private List<HomePageModulesDataBean> module_data;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    /**
     * Only the list reference is stored, so later changes the caller makes to that list also show
     * through getModule_data.
     */
    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
