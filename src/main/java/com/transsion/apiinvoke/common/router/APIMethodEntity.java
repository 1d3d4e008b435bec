/*
 * Describes one callable API method by package, API name and method name, with its return type,
 * request parameters and optional named type conversions. Identity rests only on the three names,
 * so entities can serve as map or set keys whatever their parameters or mappings hold.
 */
package com.transsion.apiinvoke.common.router;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class APIMethodEntity implements Serializable {
   private static final long serialVersionUID = 2039301988460371727L;

   public String packageName;
    public String apiName;
    public String apiMethod;
    public String returnType;

    public ApiParameter[] requestParameter;

    /**
     * Created on the first addTypeMapping call, so it stays null for entities that never add one.
     */
    private Map<String, TypeMapping.Convert> mappings;

    public APIMethodEntity() {
    }

    public void addTypeMapping(String mapName, TypeMapping.Convert convert) {
        if (mappings == null) {
            mappings = new HashMap<>();
        }
        // A second mapping under the same name replaces the first.
        mappings.put(mapName, convert);
    }

    /**
     * Does nothing when no mapping was ever added.
     */
    public void removeTypeMapping(String mapName) {
        if (mappings != null) {
            mappings.remove(mapName);
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        APIMethodEntity that = (APIMethodEntity) obj;
        // returnType, requestParameter and mappings are ignored, so two entities differing only in
        // those compare equal; hashCode hashes the same three fields to stay consistent with this.
        return Objects.equals(packageName, that.packageName) &&
                Objects.equals(apiName, that.apiName) &&
                Objects.equals(apiMethod, that.apiMethod);
    }

    @Override
    public String toString() {
        return "APIMethodEntity{" +
                "packageName='" + packageName + '\'' +
                ", apiName='" + apiName + '\'' +
                ", apiMethod='" + apiMethod + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, apiName, apiMethod);
    }
}
