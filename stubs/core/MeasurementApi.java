// Stand-in for the Play services measurement API interface.
package core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void setUserId(String userId);
    void setSessionId(String sessionId);
    void logEvent(String type, String name, Bundle params);
    void setDefaultEventParameters(Bundle defaultParams);
    void logEventInternal(String type, String name, Bundle params);
    String getAppInstanceId();
    String getCurrentScreenName();
    String getGmpAppId();
    String getCachedAppInstanceId();
    List getUserProperties(String type, String name);
    Map getUserPropertiesMap(String type, String name, boolean includeInternal);
    int getMaxUserProperties(String type);
    long getCurrentTimeMillis();
}
