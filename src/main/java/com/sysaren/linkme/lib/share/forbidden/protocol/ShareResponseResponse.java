/*
 * Reply body for the share request; data carries the server's fields about the share and the
 * user's scores.
 */
package com.sysaren.linkme.lib.share.forbidden.protocol;

import com.sysaren.linkme.lib.bisnet.PAResponse;

public class ShareResponseResponse extends PAResponse {

    public DataEntity data;

    public static class DataEntity {

        public String isShared;
        public int score;
        public String uid;
        public int gradeScore;
        public int userScore;
        public int addGradeScore;
    }
}
