/*
 * Holds queue note resources in a mutable list, each entry a flat record of dates, a type, ids, a
 * path and a custom flag. The setter replaces the list reference wholesale, so passing null
 * replaces the default list with null.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.util.ArrayList;

/**
 * Wraps the list of queue note resources; a new instance holds an empty list.
 */
public class VideoNoteResponseDto {

    private ArrayList<QueueNoteResources> queueNoteResources = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * object.
     */
    public ArrayList<QueueNoteResources> getQueueNoteResources() {
        return queueNoteResources;
    }

    public void setQueueNoteResources(ArrayList<QueueNoteResources> queueNoteResources) {
        this.queueNoteResources = queueNoteResources;
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing VideoNoteResponseDto to be
     * created from outside with the new keyword.
     */
    public class QueueNoteResources {

        private boolean custom;
        /**
         * fromDate and toDat are separate unparsed strings; nothing here checks their order or
         * format.
         */
        private String fromDate;
        private String noteType;
        private String queueId;
        private String queueNoteId;
        private String s3Path;
        private String toDat;

        public String getFromDate() {
            return fromDate;
        }

        public String getNoteType() {
            return noteType;
        }

        public String getQueueId() {
            return queueId;
        }

        public String getQueueNoteId() {
            return queueNoteId;
        }

        public String getS3Path() {
            return s3Path;
        }

        public String getToDat() {
            return toDat;
        }

        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setNoteType(String noteType) {
            this.noteType = noteType;
        }

        public void setQueueId(String queueId) {
            this.queueId = queueId;
        }

        public void setQueueNoteId(String queueNoteId) {
            this.queueNoteId = queueNoteId;
        }

        public void setS3Path(String s3Path) {
            this.s3Path = s3Path;
        }

        public void setToDat(String toDat) {
            this.toDat = toDat;
        }
    }
}
