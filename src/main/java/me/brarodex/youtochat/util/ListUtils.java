/*
 * Reorders reply and visitor lists for display. Both reply methods group ReplyBean items by
 * subset_id and sort each group newest first by updated_at. Each item gets its group size in total
 * and its 1-based rank within the group in no. sortReply then sorts all items together by
 * updated_at, while processReplyList keeps each group together and orders groups by their newest
 * reply. sortVisitorList puts status 1 visitors before status 0 ones, each newest first by
 * last_time.
 */
package me.brarodex.youtochat.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.bean.net.res.ReplyBean;
import me.brarodex.youtochat.bean.net.res.VisitorBean;

public class ListUtils {
    public static List<ReplyBean> sortReply(List<ReplyBean> targetList) {
        // HashMap iteration order is unspecified, but it matters only for items with equal
        // updated_at, because the whole result is sorted again at the end by a stable sort.
        HashMap<Long, List<ReplyBean>> groupedList = new HashMap<>();
        for (ReplyBean replyBean : targetList) {
            long key = replyBean.getSubset_id();
            if (!groupedList.containsKey(key)) {
                groupedList.put(key, new ArrayList<>());
            }
            groupedList.get(key).add(replyBean);
        }
        List<ReplyBean> result = new ArrayList<>();
        for (List<ReplyBean> group : groupedList.values()) {
            // 按照 updated_at 降序排序
            group.sort(Comparator.comparing(ReplyBean::getUpdated_at).reversed());

            int count = group.size();
            for (int i = 0; i < group.size(); i++) {
                ReplyBean item = group.get(i);
                // Example: a group of three replies gets total 3 on each item and no 1, 2, 3 from
                // newest to oldest. The beans passed in are changed in place.
                item.setTotal(count);
                item.setNo(i + 1);
                result.add(item);
            }
        }
        // 按照 updated_at 降序排序
        result.sort(Comparator.comparing(ReplyBean::getUpdated_at).reversed());
        return result;
    }

    public static List<ReplyBean> processReplyList(List<ReplyBean> replyList) {
        // 步骤1: 根据subset_id分组
        Map<Long, List<ReplyBean>> groupedBySubsetId = new LinkedHashMap<>();
        for (ReplyBean reply : replyList) {
            long subsetId = reply.getSubset_id();
            if (groupedBySubsetId.containsKey(subsetId)) {
                groupedBySubsetId.get(subsetId).add(reply);
            } else {
                List<ReplyBean> newGroup = new ArrayList<>();
                newGroup.add(reply);
                groupedBySubsetId.put(subsetId, newGroup);
            }
        }
        // 步骤2: 对每个subset_id的群组进行处理
        int globalNo = 0;
        for (List<ReplyBean> group : groupedBySubsetId.values()) {
            // 根据updated_at降序排序
            group.sort(Comparator.comparing(ReplyBean::getUpdated_at).reversed());
            // 设置total为群组大小
            int total = group.size();
            for (ReplyBean reply : group) {
                reply.setTotal(total);
                reply.setNo(++globalNo); // 全局顺序的no
            }
        }
        // 步骤3: 根据updated_at对各个subset_id分组进行降序排序
        List<ReplyBean> resultList = new ArrayList<>();
        List<Long> sortedSubsetIds = new ArrayList<>(groupedBySubsetId.keySet());
        // After the descending sort, element 0 of each group is its newest reply, so groups are
        // ordered by their newest updated_at. The values are compared as plain strings. Every
        // group holds at least one reply, because each is created with one, so get(0) always finds
        // an element.
        sortedSubsetIds.sort((subsetId1, subsetId2) -> {
            // 取出每组的第一个元素用于比较updated_at
            String updatedAt1 = groupedBySubsetId.get(subsetId1).get(0).getUpdated_at();
            String updatedAt2 = groupedBySubsetId.get(subsetId2).get(0).getUpdated_at();
            return updatedAt2.compareTo(updatedAt1);
        });
        // 将排序后的subset_id组加入最终列表，同时更新no
        for (Long subsetId : sortedSubsetIds) {
            List<ReplyBean> group = groupedBySubsetId.get(subsetId);
            for (int i = 0; i < group.size(); i++) {
                ReplyBean reply = group.get(i);
                // The final no is the 1-based position within the group; e.g. a group of two gives
                // 1 and 2, and total stays the group size.
                reply.setNo(i + 1); // 组内顺序的no
                resultList.add(reply);
            }
        }
        return resultList;
    }

    public static List<VisitorBean> sortVisitorList(List<VisitorBean> visitorList) {
        List<VisitorBean> status1List = new ArrayList<>(); // status为1的列表
        List<VisitorBean> status0List = new ArrayList<>(); // status为0的列表
        // 按status将VisitorBean分组
        for (VisitorBean visitor : visitorList) {
            // Visitors whose status is neither 1 nor 0 fall into neither list and do not appear in
            // the result.
            if (visitor.getStatus() == 1) {
                status1List.add(visitor);
            } else if (visitor.getStatus() == 0) {
                status0List.add(visitor);
            }
        }
        // 对每组按last_time降序排序
        Collections.sort(status1List, new VisitorBeanComparator());
        Collections.sort(status0List, new VisitorBeanComparator());
        // 合并两个列表，先status为1的元素
        status1List.addAll(status0List);
        // Returns status1List itself with the status 0 visitors appended after it; the input list
        // is only read.
        return status1List;
    }

    private static class VisitorBeanComparator implements Comparator<VisitorBean> {
        /**
         * Each sortVisitorList call creates new comparators, so each sort uses its own
         * SimpleDateFormat. The pattern expects 24-hour times, parsed in the default time zone.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        @Override
        public int compare(VisitorBean v1, VisitorBean v2) {
            try {
                Date date1 = dateFormat.parse(v1.getLast_time());
                Date date2 = dateFormat.parse(v2.getLast_time());
                // 降序排序
                return date2.compareTo(date1);
            } catch (ParseException e) {
                e.printStackTrace();
                // Returning 0 treats the pair as equal, so their relative order is left to the
                // stable sort.
                return 0; // 解析日期错误时的处理
            }
        }
    }

}
