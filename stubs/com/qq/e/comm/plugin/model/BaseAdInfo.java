/*
 * Stand-in for the ad network SDK's ad info: the texts, icon URL, button text z() and tags J().
 */
package com.qq.e.comm.plugin.model;

import java.util.List;

public class BaseAdInfo {
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String buttonText;
    private final List<FullScreenTag> tags;

    public BaseAdInfo(String title, String desc, String iconUrl, String buttonText, List<FullScreenTag> tags) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.buttonText = buttonText;
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String z() {
        return buttonText;
    }

    public List<FullScreenTag> J() {
        return tags;
    }
}
