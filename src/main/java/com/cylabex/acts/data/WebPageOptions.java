/*
 * A mutable holder that callers fill through setters. NavigationActions.openWebPage copies each
 * value into an intent extra for ActivityWebPage. Fields never set stay null or false.
 */
package com.cylabex.acts.data;

/** How a web page is opened. */
public class WebPageOptions {
    private String url;
    private String title;
    private boolean showActions;
    /**
     * If left false, openWebPage still sends cacheable=false, so the page loads without the cache.
     * openAssetFile sets it to true.
     */
    private boolean cacheable;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowActions() {
        return showActions;
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
