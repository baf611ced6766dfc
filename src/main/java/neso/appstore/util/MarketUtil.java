/*
 * Chooses the app-market package: the Huawei or vivo store when channelCode contains that name and
 * the package is installed, else an empty string; Huawei is checked first.
 */
package neso.appstore.util;

import neso.appstore.AppStore;
import neso.appstore.net.ApiRequests;

public class MarketUtil {
  public static String huawei = "com.huawei.appmarket";
  public static String vivo = "com.bbk.appstore";

  public static String getMarketPackage() {
    if (ApiRequests.channelCode.contains("huawei") && ApkInfoUtil.hasInstalled(AppStore.getContext(),huawei)) {
      return huawei;
    } else if (ApiRequests.channelCode.contains("vivo") && ApkInfoUtil.hasInstalled(AppStore.getContext(),vivo)) {
      return vivo;
    }else
      return "";
  }


}
