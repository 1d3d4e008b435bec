/*
 * Gson-mapped request body carrying encrypted content together with its key and IV. SerializedName
 * pins the JSON names to encryptContent, key and iv, even if the fields are renamed. All three
 * values may be null; nothing here checks them.
 */
package com.velsatec.weathers.gdpr.tpms.model;

import com.transsion.core.base.INoProguard;

import com.google.gson.annotations.SerializedName;

public final class PostJson implements INoProguard {
   @SerializedName("encryptContent")
   private String encryptContent;
   @SerializedName("key")
   private String key;
   @SerializedName("iv")
   private String iv;

   public PostJson(String encryptContent, String key, String iv) {
      this.encryptContent = encryptContent;
      this.key = key;
      this.iv = iv;
   }

   public final String getEncryptContent() {
      return this.encryptContent;
   }

   public final String getIv() {
      return this.iv;
   }

   public final String getKey() {
      return this.key;
   }

   public final void setEncryptContent(String encryptContent) {
      this.encryptContent = encryptContent;
   }

   public final void setIv(String iv) {
      this.iv = iv;
   }

   public final void setKey(String key) {
      this.key = key;
   }
}
