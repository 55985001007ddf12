// Stand-in for ASNE's VKPerson.
package com.github.gorbin.asne.vk;

import com.github.gorbin.asne.core.persons.SocialPerson;

public class VKPerson extends SocialPerson {

    public String firstName;
    public String lastName;
    public String birthday;
    public int sex;
}
