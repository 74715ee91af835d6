/*
 * An immutable record of one section of an act. The act and section ids are ints, the chapter id
 * is a String, and the bookmark flag, notes and timestamp sit beside them.
 * SectionDataSource.syncBookmarks takes a list of these, and SyncCallback reports each answer with
 * its Section.
 */
package com.cylabex.acts.data;

/** A section of an act, with the user's bookmark and notes on it. */
public class Section {
    private final int actId;
    private final int sectionId;
    private final String title;
    private final boolean bookmarked;
    private final String notes;
    /**
     * Kept as plain text. Nothing here parses or checks its format.
     */
    private final String timestamp;
    private final String chapterId;

    /**
     * The chapter id comes last and is a String, unlike the two int ids before it.
     */
    public Section(int actId, int sectionId, String title, boolean bookmarked, String notes, String timestamp, String chapterId) {
        this.actId = actId;
        this.sectionId = sectionId;
        this.title = title;
        this.bookmarked = bookmarked;
        this.notes = notes;
        this.timestamp = timestamp;
        this.chapterId = chapterId;
    }

    public int getActId() {
        return actId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public String getNotes() {
        return notes;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChapterId() {
        return chapterId;
    }
}
