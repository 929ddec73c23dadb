// Stands in for the AMap navi SDK class com.amap.api.navi.AMapNavi. There are no route servers or
// GPS here: a drive route is the chain of straight legs from the start (the device location of
// AMapLocationClient.setMockLocation when no start is given) through the way points to the end,
// its time taken at an assumed average speed. Navigation reports once a second on the main looper:
// GPS navigation follows the device location, emulator navigation drives the legs by itself.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviToViaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {

    /** Assumed average driving speed (40 km/h) for route and remaining times, in m/s. */
    private static final double SPEED = 40 / 3.6;
    /** A stop counts as reached within this many metres. */
    private static final float ARRIVE_DISTANCE = 50;
    private static final long TICK_MILLIS = 1000;
    /** Turn icon type for "straight on": the legs have no turns. */
    private static final int ICON_STRAIGHT = 9;
    private static final int CALC_SUCCESS = 1;
    private static final int CALC_START_ERROR = 3;
    private static final int CALC_END_ERROR = 6;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    /** Names of the current route's points: the start, then each stop. */
    private final List<String> pointNames = new ArrayList<>();
    private int nextRouteId = 12;
    private int selectedRouteId = -1;
    private boolean useInnerVoice;
    private int emulatorSpeed = 60;

    private boolean navigating;
    private int naviType;
    private AMapNaviPath naviPath;
    private List<String> naviNames;
    /** Index in the path's points of the stop being driven to. */
    private int nextStop;
    private LatLng position;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public static AMapNavi getInstance(Context context) throws AMapException {
        if (!NaviSetting.privacyShown || !NaviSetting.privacyAgreed) {
            throw new AMapException("privacy compliance not agreed");
        }
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.listeners.clear();
            instance = null;
        }
    }

    /** The engine is ready at once: the listener hears onInitNaviSuccess on the main looper. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setUseInnerVoice(boolean useInnerVoice, boolean isCallBackText) {
        this.useInnerVoice = useInnerVoice;
    }

    /** Speed in km/h for emulator navigation. */
    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    /** One route per request (the strategy is not used); the result comes on the main looper. */
    public boolean calculateDriveRoute(NaviPoi from, NaviPoi to, List<NaviPoi> wayPoints, int strategy) {
        LatLng start = from != null ? from.getCoordinate() : deviceLocation();
        if (start == null || to == null || to.getCoordinate() == null) {
            final AMapCalcRouteResult failure = start == null
                    ? new AMapCalcRouteResult(null, CALC_START_ERROR, "no start point and no device location", "起点错误")
                    : new AMapCalcRouteResult(null, CALC_END_ERROR, "no end point", "终点错误");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener l : new ArrayList<>(listeners)) {
                        l.onCalculateRouteFailure(failure.getErrorCode());
                        l.onCalculateRouteFailure(failure);
                    }
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        pointNames.clear();
        points.add(new NaviLatLng(start.latitude, start.longitude));
        pointNames.add(from != null && from.getName() != null ? from.getName() : "我的位置");
        if (wayPoints != null) {
            for (NaviPoi way : wayPoints) {
                points.add(new NaviLatLng(way.getCoordinate().latitude, way.getCoordinate().longitude));
                pointNames.add(way.getName() != null ? way.getName() : "途经点" + pointNames.size());
            }
        }
        points.add(new NaviLatLng(to.getCoordinate().latitude, to.getCoordinate().longitude));
        pointNames.add(to.getName() != null ? to.getName() : "终点");
        int length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(latLng(points.get(i - 1)), latLng(points.get(i)));
        }
        final int routeId = nextRouteId++;
        paths.clear();
        paths.put(routeId, new AMapNaviPath(points, length, time(length)));
        selectedRouteId = routeId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                int[] ids = new int[]{routeId};
                AMapCalcRouteResult result = new AMapCalcRouteResult(ids, CALC_SUCCESS, "", "");
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteSuccess(ids);
                    l.onCalculateRouteSuccess(result);
                }
            }
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int routeId) {
        if (!paths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return paths.get(selectedRouteId);
    }

    /** No traffic data here. */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPos, int distance) {
        return new ArrayList<>();
    }

    /** Navigates the selected route; false when no route has been calculated. */
    public boolean startNavi(final int type) {
        AMapNaviPath path = getNaviPath();
        if (path == null) {
            return false;
        }
        stopNavi();
        naviType = type;
        naviPath = path;
        naviNames = new ArrayList<>(pointNames);
        nextStop = 1;
        position = latLng(path.getStartPoint());
        navigating = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onStartNavi(type);
                }
                tick();
            }
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
        handler.removeCallbacks(tick);
    }

    private void tick() {
        if (!navigating) {
            return;
        }
        LatLng at = naviType == NaviType.EMULATOR ? driveOn() : deviceLocation();
        if (at != null) {
            position = at;
            List<AMapNaviListener> targets = new ArrayList<>(listeners);
            for (AMapNaviListener l : targets) {
                l.onLocationChange(new AMapNaviLocation(new NaviLatLng(at.latitude, at.longitude)));
            }
            int last = naviPath.getCoordList().size() - 1;
            while (nextStop < last && distance(at, stop(nextStop)) <= ARRIVE_DISTANCE) {
                for (AMapNaviListener l : targets) {
                    l.onArrivedWayPoint(nextStop - 1);
                }
                nextStop++;
            }
            boolean arrived = nextStop == last && distance(at, stop(last)) <= ARRIVE_DISTANCE;
            NaviInfo info = guidance(arrived ? stop(last) : at);
            for (AMapNaviListener l : targets) {
                l.onNaviInfoUpdate(info);
            }
            if (arrived) {
                navigating = false;
                for (AMapNaviListener l : targets) {
                    l.onArriveDestination();
                    if (naviType == NaviType.EMULATOR) {
                        l.onEndEmulatorNavi();
                    }
                }
                return;
            }
        }
        handler.postDelayed(tick, TICK_MILLIS);
    }

    /** Emulator: one tick's drive towards the next stop, stopping on it. */
    private LatLng driveOn() {
        LatLng target = stop(nextStop);
        double step = emulatorSpeed / 3.6 * TICK_MILLIS / 1000;
        double left = distance(position, target);
        if (left <= step) {
            return target;
        }
        double f = step / left;
        return new LatLng(position.latitude + (target.latitude - position.latitude) * f,
                position.longitude + (target.longitude - position.longitude) * f);
    }

    /** Remaining distances and times from at: to the next stop, to each way point left, to the end. */
    private NaviInfo guidance(LatLng at) {
        int last = naviPath.getCoordList().size() - 1;
        int toNext = distance(at, stop(nextStop));
        int sum = toNext;
        List<AMapNaviToViaInfo> vias = new ArrayList<>();
        for (int i = nextStop; i <= last; i++) {
            if (i > nextStop) {
                sum += distance(stop(i - 1), stop(i));
            }
            if (i < last) {
                vias.add(new AMapNaviToViaInfo(sum, time(sum)));
            }
        }
        return new NaviInfo(toNext, naviNames.get(nextStop), ICON_STRAIGHT,
                vias.toArray(new AMapNaviToViaInfo[0]), sum, time(sum));
    }

    private LatLng stop(int index) {
        return latLng(naviPath.getCoordList().get(index));
    }

    private static LatLng deviceLocation() {
        double[] at = AMapLocationClient.getMockLocation();
        return at == null ? null : new LatLng(at[0], at[1]);
    }

    private static LatLng latLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    private static int distance(LatLng a, LatLng b) {
        return Math.round(AMapUtils.calculateLineDistance(a, b));
    }

    private static int time(int metres) {
        return (int) Math.round(metres / SPEED);
    }
}
