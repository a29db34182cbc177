package eltalia.commonlibrary.network.utils;

import com.syrorio.networkhelper.config.ClientInfo;
import com.syrorio.networkhelper.config.EngageConfigManager;

import app.debug.AppLogger;
import app.errorlog.CheckDeliverablePincodeHelper;
import eltalia.commonlibrary.network.model.CityStateInfo;

/**
 * Used by Utils.updatePincodeConfig when a pincode came without its details: once the pincode is
 * found, the saved config takes the new location (adcode, module, pincode) like the full path does.
 */
class PincodeCallback implements CheckDeliverablePincodeHelper.CheckDeliverablePincodeCallback {
    private final String adcode, module, pincode;

    PincodeCallback(String adcode, String module, String pincode) {
        this.adcode = adcode;
        this.module = module;
        this.pincode = pincode;
    }

    @Override
    public void onDeliverableResult(CityStateInfo result) {
        ClientInfo saved = EngageConfigManager.getInstance().getConfig();
        if (saved != null) {
            EngageConfigManager.getInstance().setConfig(new ClientInfo.Builder(saved).setDebug(false)
                    .setLocationAdcode(adcode).setModule(module).setPincode(pincode).build());
        }
        AppLogger.getInstance().debug("networkframework.utils", "updatePincodeConfig >> " + pincode + " >> " + result.getCity() + ", " + result.getState());
        Utils.fetchAdvertisingId();
    }

    @Override
    public void onDeliverableError(String errorMessage, int errorCode) {
        AppLogger.getInstance().error("networkframework.utils", "updatePincodeConfig >> " + pincode + " >> " + errorCode + " >> " + errorMessage);
    }
}
