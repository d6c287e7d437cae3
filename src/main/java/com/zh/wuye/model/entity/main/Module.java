/*
 * Module entry built from two int ids, logo and title; equality and hash use only title, so logo
 * is ignored when comparing.
 */
package com.zh.wuye.model.entity.main;

/**
 * 模块
 */
public class Module {

    public int logo;
    public int title;

    public Module(int logo, int title) {
        this.logo = logo;
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Module module = (Module) obj;

        return title == module.title;

    }

    @Override
    public int hashCode() {
        return title;
    }
}
