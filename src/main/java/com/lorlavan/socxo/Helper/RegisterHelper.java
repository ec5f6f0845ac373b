/*
 * Turns the JSON text of a register reply into a RegisterResponse, building a new Gson on each
 * call; null input yields null.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Register.RegisterResponse;

/**
 * Description: RegisterHelper , Helper class for Register action
 * 
 */
public class RegisterHelper {

    public static RegisterResponse getRegisterResponseObject(String result) {

        return new Gson().fromJson(result, RegisterResponse.class);
    }
}
