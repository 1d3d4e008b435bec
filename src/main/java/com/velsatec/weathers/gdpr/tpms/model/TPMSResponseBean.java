/*
 * Gson-mapped response envelope with an int status, a message and a TPMSEncryModel under data.
 * status is 0 when the JSON omits it. The data's parseEncryptModel must be called before its
 * version model holds decrypted content.
 */
package com.velsatec.weathers.gdpr.tpms.model;

import com.transsion.core.base.INoProguard;

import com.google.gson.annotations.SerializedName;

public final class TPMSResponseBean implements INoProguard {
   @SerializedName("data")
   private TPMSEncryModel data;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private int status;

   public final TPMSEncryModel getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final int getStatus() {
      return this.status;
   }

   public final void setData(TPMSEncryModel data) {
      this.data = data;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(int status) {
      this.status = status;
   }
}
