package com.dalreren.perftest;

/**
 * Entry point of the application component that hands out the factory of the user view model.
 */
public interface UserEntryPoint {
  UserViewModelFactory userViewModelFactory();
}
