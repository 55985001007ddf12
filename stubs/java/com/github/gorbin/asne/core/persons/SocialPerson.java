// Stand-in for ASNE's SocialPerson.
package com.github.gorbin.asne.core.persons;

public class SocialPerson {

    public String id;
    public String name;
    public String email;
}
