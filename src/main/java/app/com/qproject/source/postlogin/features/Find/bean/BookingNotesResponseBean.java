/*
 * Holds booking notes in two NotedDetails entries, one under INSTRUCTIONS and one under LEAVE,
 * plus a list of TempVideoNote entries. Each NotedDetails pairs a display name with an array of
 * note strings.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingNotesResponseBean implements Serializable{

    /**
     * The upper-case field names produce the getters getINSTRUCTIONS and getLEAVE. Either entry is
     * null when not set.
     */
    private NotedDetails INSTRUCTIONS;
    private NotedDetails LEAVE;
    private ArrayList<TempVideoNote> mediaUrls;

    public NotedDetails getINSTRUCTIONS() {
        return INSTRUCTIONS;
    }

    public NotedDetails getLEAVE() {
        return LEAVE;
    }

    public ArrayList<TempVideoNote> getMediaUrls() {
        return mediaUrls;
    }

    public void setINSTRUCTIONS(NotedDetails INSTRUCTIONS) {
        this.INSTRUCTIONS = INSTRUCTIONS;
    }

    public void setLEAVE(NotedDetails LEAVE) {
        this.LEAVE = LEAVE;
    }

    public void setMediaUrls(ArrayList<TempVideoNote> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public class NotedDetails implements Serializable {

        private String noteTypeDisplayName;
        /**
         * The array is stored and returned by reference, so editing the array returned by getNotes
         * changes this object's notes.
         */
        private String[] notes;

        public String getNoteTypeDisplayName() {
            return noteTypeDisplayName;
        }

        public String[] getNotes() {
            return notes;
        }

        public void setNoteTypeDisplayName(String noteTypeDisplayName) {
            this.noteTypeDisplayName = noteTypeDisplayName;
        }

        public void setNotes(String[] notes) {
            this.notes = notes;
        }
    }


}
