/*
 * Serializable person entry whose equality rests only on userId, so two entries with the same
 * userId count as one in sets and maps.
 */
package com.zh.wuye.model.entity.keyEvent;

import java.io.Serializable;

public class Person implements Serializable{

    public String userName;
    public String avatar;
    public int userId;
    public int personId;
    public String type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Person person = (Person) o;

        return userId == person.userId;

    }

    @Override
    public int hashCode() {
        // Returning userId keeps hashCode consistent with equals.
        return userId;
    }
}
