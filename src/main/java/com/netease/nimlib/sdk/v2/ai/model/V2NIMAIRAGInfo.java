/*
 * Describes one retrieved reference item (source name, icon, title, description, time and url) as
 * a value object with no setters. Equality and hashing both use all six fields, so instances work
 * as keys in hash-based collections, and toString masks the url unless API logging is enabled.
 */
package com.netease.nimlib.sdk.v2.ai.model;

import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.util.UrlUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * RAG 内容信息
 */
public class V2NIMAIRAGInfo implements Serializable {
    /**
     * These empty-string and zero defaults hold only for the private constructor; the public
     * constructor overwrites every field with what it is given, including null.
     */
    private String description = "";
    private String icon = "";
    private String name = "";
    private long time = 0;
    private String title = "";
    private String url = "";

    private V2NIMAIRAGInfo() {
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(obj instanceof V2NIMAIRAGInfo)) {
            return false;
        }
        V2NIMAIRAGInfo other = (V2NIMAIRAGInfo) obj;
        // Objects.equals treats two nulls as equal but null and an empty string as different, so
        // an info with a null url does not equal one with an empty url.
        return time == other.time &&
                Objects.equals(name, other.name) &&
                Objects.equals(icon, other.icon) &&
                Objects.equals(title, other.title) &&
                Objects.equals(description, other.description) &&
                Objects.equals(url, other.url);
    }

    /**
     * 内容描述
     *
     * @return 内容描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 内容icon
     *
     * @return icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 内容来源
     *
     * @return 来源
     */
    public String getName() {
        return name;
    }

    /**
     * 内容相关时间
     *
     * @return 相关时间
     */
    public long getTime() {
        return time;
    }

    /**
     * 内容标题
     *
     * @return 内容标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 内容url
     *
     * @return url
     */
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hash(name, icon, title, description, time, url);
    }

    @Override
    public String toString() {
        // With API logging enabled the url is printed as is; otherwise it goes through
        // UrlUtils.mask before printing.
        return (NimApiLogger.isEnabled() ?
                "V2NIMAIRAGInfo{" +
                        "name='" + name + '\'' +
                        ", icon='" + icon + '\'' +
                        ", title='" + title + '\'' +
                        ", description='" + description + '\'' +
                        ", time=" + time +
                        ", url='" + url + '\'' + '}' :
                "V2NIMAIRAGInfo{" +
                        "name='" + name + '\'' +
                        ", icon='" + icon + '\'' +
                        ", title='" + title + '\'' +
                        ", description='" + description + '\'' +
                        ", time=" + time +
                        ", url='" + UrlUtils.mask(url) + '\'' + '}');
    }

    public V2NIMAIRAGInfo(String name, String icon, String title, String description, long time, String url) {
        this.name = name;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.time = time;
        this.url = url;
    }
}
