/*
 * Data access contract for stored ResponseBody rows: read all or one by id, insert, update, delete
 * one or all.
 */
package com.zero.mediation.db;

import com.zero.mediation.bean.ResponseBody;

import java.util.List;

public interface IResponseBodyDao {

    List<ResponseBody> getAll();


    ResponseBody getAdMsgById(String id);

    void insertAll(ResponseBody... body);

    void delete(ResponseBody body);

    void deleteAll();

    void update(ResponseBody body);
}
