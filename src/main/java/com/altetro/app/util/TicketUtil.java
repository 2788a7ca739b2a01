package com.altetro.app.util;

/**
 * Formats full and half ticket prices into one display string and leaves out any price that is
 * blank or exactly "0".
 */
public class TicketUtil {

    /**
     * @param allPri  全票价
     * @param halfPri 半票价
     */
    public static String showTicketPriceDetail(String allPri, String halfPri) {
        StringBuilder stringBuilder = new StringBuilder();
        //全票
        if (StringUtil.isNotBlank(allPri) && !"0".equals(allPri)) {
            stringBuilder.append("全票价¥" + allPri);
            //半票价
            if (StringUtil.isNotBlank(halfPri) && !"0".equals(halfPri)) {
                stringBuilder.append("，半票价¥" + halfPri);
            }
        } else {
            // With no usable full price, only the half price appears. If both are unusable, the
            // result is "".
            if (StringUtil.isNotBlank(halfPri) && !"0".equals(halfPri)) {
                stringBuilder.append("半票价¥" + halfPri);
            }
        }
        return stringBuilder.toString();
    }

}
