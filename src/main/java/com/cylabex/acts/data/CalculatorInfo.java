package com.cylabex.acts.data;

/** The calculator that the calculator screen opens. */
public class CalculatorInfo {
}
