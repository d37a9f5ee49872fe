/*
 * Describes one retrieval-augmented-generation source attached to an AI answer: app name and icon,
 * title, description, timestamp and URL. Instances are built through the six-argument constructor
 * and have no setters. They compare by value, with equals and hashCode using the same six fields.
 * toString hides the URL unless API logging is enabled.
 */
package com.netease.nimlib.sdk.ai.model;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.util.UrlUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * 大模型RAG信息
 */
public class NIMAIRAGInfo implements Serializable {
    /**
     * Fields start as empty strings and 0, but the public constructor overwrites them, possibly
     * with null; equals and hashCode go through Objects, so null fields do not throw.
     */
    private String name = "";
    private String icon = "";
    private String title = "";
    private String description = "";
    private long time = 0;
    private String url = "";

    @Override
    public boolean equals(Object obj) {
        // Also rejects null, since instanceof is false for a null reference.
        if (!(obj instanceof NIMAIRAGInfo)) {
            return false;
        }

        NIMAIRAGInfo info = (NIMAIRAGInfo) obj;
        return time == info.time && Objects.equals(name, info.name) && Objects.equals(icon, info.icon)
                && Objects.equals(title, info.title) && Objects.equals(description, info.description) && Objects.equals(url, info.url);
    }

    /**
     * 获取相关信息描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取相关应用的ICON
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 获取相关应用的名字
     */
    public String getName() {
        return name;
    }

    /**
     * 获取创建时间戳
     */
    public long getTime() {
        return time;
    }

    /**
     * 获取相关信息标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取相关内容URL
     */
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so two equal infos give the same hash; time
        // is boxed to Long here.
        return Objects.hash(name, icon, title, description, time, url);
    }

    @Override
    public String toString() {
        // With API logging off the URL goes through UrlUtils.mask before printing; with it on, the
        // raw URL appears in the string.
        String maskedUrl = NimApiLogger.isEnabled() ? url : UrlUtils.mask(url);
        return "NIMAIRAGInfo{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", time=" + time +
                ", url='" + maskedUrl + '\'' +
                '}';
    }

    /**
     * Leaves every field at its initializer value: empty strings and time 0.
     */
    private NIMAIRAGInfo() {

    }

    /**
     * @param name        相关应用名
     * @param icon        相关应用的ICON
     * @param title       相关内容标题
     * @param description 相关内容描述
     * @param time        创建时间戳
     * @param url         相关内容URL
     */
    public NIMAIRAGInfo(String name, String icon, String title, String description, long time, String url) {
        this.name = name;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.time = time;
        this.url = url;
    }
}
