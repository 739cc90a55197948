# ${project.name}: ${project.description}
${top.name}
