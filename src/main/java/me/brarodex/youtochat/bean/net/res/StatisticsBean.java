/*
 * Pairs a totals object, NumDTO, with a list of per-row RecordBean entries. NumDTO has nine int
 * fields, each 0 until set, with one plain getter and one plain setter per field. Nothing ties the
 * totals to the rows: no sum is computed here, so the totals are whatever was set, not a total of
 * the list.
 */
package me.brarodex.youtochat.bean.net.res;

import java.util.List;

public class StatisticsBean {

    private NumDTO num;
    /**
     * Null until setList is called, so callers that iterate it must handle that case. Each element
     * is a RecordBean, whose annotated fields supply the table columns.
     */
    private List<RecordBean> list;

    public NumDTO getNum() {
        return num;
    }

    public void setNum(NumDTO num) {
        this.num = num;
    }

    public List<RecordBean> getList() {
        return list;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
    }

    public static class NumDTO {
        private int reception_num;
        /**
         * interview_num, average_server_duration and average_response_duration have no matching
         * field in RecordBean and exist only in these totals.
         */
        private int interview_num;
        private int block_num;
        private int reviews_num;
        private int negative_reviews_num;
        /**
         * The duration fields here are ints, while RecordBean.first_response_duration is a double;
         * casting 2.7 to store it here would keep only 2.
         */
        private int first_response_duration;
        private int dialogue_valid;
        private int average_server_duration;
        private int average_response_duration;

        public int getFirst_response_duration() {
            return first_response_duration;
        }

        public void setFirst_response_duration(int first_response_duration) {
            this.first_response_duration = first_response_duration;
        }

        public int getAverage_response_duration() {
            return average_response_duration;
        }

        public void setAverage_response_duration(int average_response_duration) {
            this.average_response_duration = average_response_duration;
        }

        public int getAverage_server_duration() {
            return average_server_duration;
        }

        public void setAverage_server_duration(int average_server_duration) {
            this.average_server_duration = average_server_duration;
        }

        public int getDialogue_valid() {
            return dialogue_valid;
        }

        public void setDialogue_valid(int dialogue_valid) {
            this.dialogue_valid = dialogue_valid;
        }

        public int getReception_num() {
            return reception_num;
        }

        public void setReception_num(int reception_num) {
            this.reception_num = reception_num;
        }

        public int getInterview_num() {
            return interview_num;
        }

        public void setInterview_num(int interview_num) {
            this.interview_num = interview_num;
        }

        public int getBlock_num() {
            return block_num;
        }

        public void setBlock_num(int block_num) {
            this.block_num = block_num;
        }

        public int getReviews_num() {
            return reviews_num;
        }

        public void setReviews_num(int reviews_num) {
            this.reviews_num = reviews_num;
        }

        public int getNegative_reviews_num() {
            return negative_reviews_num;
        }

        public void setNegative_reviews_num(int negative_reviews_num) {
            this.negative_reviews_num = negative_reviews_num;
        }
    }


}
