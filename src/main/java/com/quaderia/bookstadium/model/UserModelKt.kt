package com.quaderia.bookstadium.model
