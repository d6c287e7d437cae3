package com.zh.wuye.Manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.Toast;

/**
 * The camera flash used as a torch.
 */
public class LightManager {

    private final Context context;
    private final CameraManager cameraManager;
    private boolean isOn;

    public LightManager(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Turns the torch on when it is off and off when it is on.
     */
    public void switchLight() {
        setLight(!isOn);
    }

    /**
     * Turns the torch off if this manager turned it on.
     */
    public void releaseLight() {
        if (isOn) {
            setLight(false);
        }
    }

    private void setLight(boolean on) {
        String cameraId = flashCameraId();
        if (cameraId == null) {
            Toast.makeText(context, "设备没有闪光灯", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
            isOn = on;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id of a camera with a flash, or null.
     */
    private String flashCameraId() {
        if (cameraManager == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return null;
        }
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (flash != null && flash) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
