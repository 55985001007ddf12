// Stand-in for ASNE's TwitterPerson.
package com.github.gorbin.asne.twitter;

import com.github.gorbin.asne.core.persons.SocialPerson;

public class TwitterPerson extends SocialPerson {
}
