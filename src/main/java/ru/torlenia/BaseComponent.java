package ru.torlenia;

public abstract class BaseComponent implements
	fa.e_2,
	ja.d_2.b_2,
	ma.a_2 {
}
