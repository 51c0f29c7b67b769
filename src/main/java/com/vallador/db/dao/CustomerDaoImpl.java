/*
 * Stores Customer beans in vallador.db and adds a text search and a delete by id to BaseDaoImpl's
 * operations.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.Customer;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

/**
 * The customers kept for offline use (the client list reads them when there is no network).
 */
public class CustomerDaoImpl extends BaseDaoImpl<Customer> {

    public CustomerDaoImpl(Context context) {
        super(new DBHelper(context));
    }

    /**
     * The customers whose name or phone contains the key.
     */
    public List<Customer> query(String key) {
        // The key is bound as an argument, not pasted into the SQL, but % and _ in it still act as
        // wildcards. An empty key matches every non-null name or phone.
        String like = "%" + key + "%";
        return rawQuery("select * from vallador_customer where customerUserName like ? or customerPhone like ?",
                new String[]{like, like});
    }

    /**
     * Deletes the customer with that id.
     */
    public int del(String customerId) {
        return delete("id", customerId);
    }
}
