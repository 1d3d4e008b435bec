/*
 * Gson-mapped form of the JSON decrypted by TPMSEncryModel: an int version, an upgrade string and
 * a list of named items. Each TMPSItemModel keeps its configuration as a raw JSON string in value.
 * parseValue decodes that string into a TPMSConfigModel holding a version code and name, and
 * caches it in configModel. The nested classes carry Keep so their members survive code shrinking.
 */
package com.velsatec.weathers.gdpr.tpms.model;

import androidx.annotation.Keep;

import com.transsion.core.base.INoProguard;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class TPMSVersionModel implements INoProguard {
   @SerializedName("upgrade")
   private String upgrade;
   @SerializedName("upgradeList")
   private List<TMPSItemModel> upgradeList;
   @SerializedName("version")
   private int version;

   public final String getUpgrade() {
      return this.upgrade;
   }

   /**
    * Null when the decrypted JSON has no upgradeList.
    */
   public final List<TMPSItemModel> getUpgradeList() {
      return this.upgradeList;
   }

   public final int getVersion() {
      return this.version;
   }

   public final void setUpgrade(String upgrade) {
      this.upgrade = upgrade;
   }

   public final void setUpgradeList(List<TMPSItemModel> upgradeList) {
      this.upgradeList = upgradeList;
   }

   public final void setVersion(int version) {
      this.version = version;
   }

   @Keep
   public static final class TMPSItemModel {
      @SerializedName("configModel")
      private TPMSVersionModel.TPMSConfigModel configModel;
      @SerializedName("name")
      private String name;
      @SerializedName("value")
      private String value;

      public final TPMSVersionModel.TPMSConfigModel getConfigModel() {
         return this.configModel;
      }

      public final String getName() {
         return this.name;
      }

      public final String getValue() {
         return this.value;
      }

      /**
       * Uses a new Gson on each call and stores the result. On a parse error the exception is
       * printed and the previous configModel is returned. A null value makes Gson return null,
       * which then replaces configModel.
       */
      public final TPMSVersionModel.TPMSConfigModel parseValue() {
         try {
            this.configModel = (TPMSVersionModel.TPMSConfigModel)(new Gson()).fromJson(this.value, TypeToken.get(TPMSVersionModel.TPMSConfigModel.class).getType());
         } catch (Exception e) {
            e.printStackTrace();
         }

         return this.configModel;
      }

      public final void setConfigModel(TPMSVersionModel.TPMSConfigModel configModel) {
         this.configModel = configModel;
      }

      public final void setName(String name) {
         this.name = name;
      }

      public final void setValue(String value) {
         this.value = value;
      }
   }

   @Keep
   public static final class TPMSConfigModel {
      @SerializedName("versionCodeT")
      private int versionCodeT;
      @SerializedName("versionNameT")
      private String versionNameT;

      public final int getVersionCodeT() {
         return this.versionCodeT;
      }

      public final String getVersionNameT() {
         return this.versionNameT;
      }

      public final void setVersionCodeT(int versionCodeT) {
         this.versionCodeT = versionCodeT;
      }

      public final void setVersionNameT(String versionNameT) {
         this.versionNameT = versionNameT;
      }
   }
}
