/*
 * Holds the registration record for one API: the implementing class plus its package, name,
 * constructor type and living time. Instances are built only through createLocalServer because the
 * constructor is private, and ApiRouterManager stores them in its router map keyed by apiName.
 */
package com.transsion.apiinvoke.common.router;

public class APIClassEntity {
    public String apiName;
    public Class serviceClass;
    public String packageName;
    public int constructorType;
    public long livingTime;

    private APIClassEntity(){

    }
    /**
     * Copies each argument into a new entity unchanged; nothing is checked, so a null name or
     * class passes straight through.
     */
    public static APIClassEntity createLocalServer(String packageName, String apiName, Class apiClass, int constructorType, long livingTime){
        APIClassEntity apiClassEntity = new APIClassEntity();
        apiClassEntity.packageName = packageName;
        apiClassEntity.apiName = apiName;
        apiClassEntity.serviceClass = apiClass;
        apiClassEntity.constructorType = constructorType;
        apiClassEntity.livingTime = livingTime;
        return apiClassEntity;
    }

    @Override
    public String toString() {
        return "APIClassEntity{" +
                "apiName='" + apiName + '\'' +
                ", serviceClass='" + serviceClass + '\'' +
                ", packageName='" + packageName + '\'' +
                ", constructorType=" + constructorType +
                ", livingTime=" + livingTime +
                '}';
    }
}
