/*
 * Gson-mapped encrypted payload that decrypts itself into a TPMSVersionModel. A caller fills
 * encrypt, key and iv, usually from JSON, then calls parseEncryptModel. That method decrypts with
 * AesDecryptor, trims the text and parses it with JsonParser into versionModel. Until a parse
 * succeeds, versionModel holds whatever JSON or setVersionModel gave it.
 */
package com.velsatec.weathers.gdpr.tpms.model;

import android.text.TextUtils;

import com.transsion.core.base.INoProguard;

import f5.JsonParser;

import com.google.gson.annotations.SerializedName;

import m5.TypeHelper;

import m7.Logger;

import s5.AesDecryptor;

import x9.ParameterChecks;

public final class TPMSEncryModel implements INoProguard {
   @SerializedName("encrypt")
   private String encrypt;
   @SerializedName("iv")
   private String iv;
   @SerializedName("key")
   private String key;
   @SerializedName("versionModel")
   private TPMSVersionModel versionModel;

   public final String getEncrypt() {
      return this.encrypt;
   }

   public final String getIv() {
      return this.iv;
   }

   public final String getKey() {
      return this.key;
   }

   public final TPMSVersionModel getVersionModel() {
      return this.versionModel;
   }

   public final void parseEncryptModel() {
      try {
         // Key and IV must both be non-empty; otherwise nothing is decrypted, only their emptiness
         // is logged and versionModel stays unchanged.
         if (!TextUtils.isEmpty(this.key) && !TextUtils.isEmpty(this.iv)) {
            AesDecryptor decryptor = AesDecryptor.instance;
            String key = this.key;
            ParameterChecks.checkNotNull(key);
            String iv = this.iv;
            ParameterChecks.checkNotNull(iv);
            // encrypt itself is not checked here; an empty decrypt result skips parsing.
            CharSequence decrypted = decryptor.decrypt(key, iv, this.encrypt);
            if (!TextUtils.isEmpty(decrypted)) {
               JsonParser parser = new JsonParser();
               // strip characters <= ' ' from both ends before parsing
               int start = 0;
               int end = decrypted.length() - 1;
               boolean startFound = false;

               // First start moves past leading blanks; once a non-blank start is found, end moves
               // back past trailing ones. Example: "  {}\n" gives start 2 and end 3, so "{}" is
               // parsed. An all-blank text leaves start past end and yields an empty string.
               while (start <= end) {
                  boolean isWhitespace = ParameterChecks.compare(decrypted.charAt(startFound ? end : start), 32) <= 0;

                  if (!startFound) {
                     if (!isWhitespace) {
                        startFound = true;
                     } else {
                        ++start;
                     }
                  } else {
                     if (!isWhitespace) {
                        break;
                     }
                     --end;
                  }
               }

               String json = decrypted.subSequence(start, end + 1).toString();
               // A null parse result also overwrites versionModel.
               this.versionModel = (TPMSVersionModel) parser.fromJson(json, TypeHelper.of(TPMSVersionModel.class).getType());
            }
         } else {
            Logger.info("parseEncryptModel: key empty = " + TextUtils.isEmpty(this.key) + "   iv empty = " + TextUtils.isEmpty(this.iv));
         }
      } catch (Exception e) {
         // Decryption and parse failures are printed, not rethrown, so callers learn of them only
         // by reading getVersionModel afterwards.
         e.printStackTrace();
      }
   }

   public final void setEncrypt(String encrypt) {
      this.encrypt = encrypt;
   }

   public final void setIv(String iv) {
      this.iv = iv;
   }

   public final void setKey(String key) {
      this.key = key;
   }

   public final void setVersionModel(TPMSVersionModel versionModel) {
      this.versionModel = versionModel;
   }
}
